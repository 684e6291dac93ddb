/*
 * Sorts lists of contracts and beneficiaries in place, and each method returns the same list it
 * was given. Contracts are ordered only by their principal flag. The two beneficiary sorts share
 * one rule: null entries come first, then entries are ordered by name without regard to case.
 * Collections.sort is stable, so elements that compare equal keep the order they had.
 */
package lu.cyvanex.spm.data.utils.application.collections;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import lu.cyvanex.spm.data.domain.contracts.SPMPrimaryContract;
import lu.cyvanex.spm.data.domain.transfer.beneficiary.SPMBeneficiaryToSign;
import lu.cyvanex.spm.data.domain.transfer.beneficiary.SPMTransferBeneficiary;

public final class CollectionUtil {

    private CollectionUtil() {

    }

    /**
     * Moves principal contract to top of the list
     *
     * @param contractList
     * @return sorted contractList
     */
    public static List<SPMPrimaryContract> sortContractList(List<SPMPrimaryContract> contractList) {
        // Principal contracts move ahead of the others, and all other pairs compare equal, so the
        // sort is stable within each group. For example, [A, B(principal), C] becomes [B, A, C].
        Collections.sort(contractList, new Comparator<SPMPrimaryContract>() {
            public int compare(SPMPrimaryContract contract, SPMPrimaryContract contract1) {
                if (contract.isPrincipal() && !contract1.isPrincipal()) {
                    return -1;
                }
                if (contract1.isPrincipal() && !contract.isPrincipal()) {
                    return 1;
                }
                return 0;
            }
        });
        return contractList;
    }

    /**
     * Sorts Beneficiarylist by name
     *
     * @param benefList
     * @return sorted list of beneficiaries
     */
    public static List<SPMTransferBeneficiary> sortTransferBeneficaryList(List<SPMTransferBeneficiary> benefList) {
        Collections.sort(benefList, new Comparator<SPMTransferBeneficiary>() {
            @Override
            public int compare(SPMTransferBeneficiary beneficiaryModel, SPMTransferBeneficiary t1) {
                // Null entries sort before all non-null ones, and two nulls compare equal.
                if (beneficiaryModel == null && t1 == null) {
                    return 0;
                }
                if (beneficiaryModel == null) {
                    return -1;
                }
                if (t1 == null) {
                    return 1;
                }
                // Names are lowercased before comparing, so "bob" and "Alice" compare as "bob" and
                // "alice", and Alice comes first. Every non-null entry needs a non-null name.
                return beneficiaryModel.getName().toLowerCase().compareTo(t1.getName().toLowerCase());
            }
        });
        return benefList;
    }

    /**
     * Sorts Beneficiarylist by name
     *
     * @param benefList
     * @return sorted list of beneficiaries
     */
    public static List<SPMBeneficiaryToSign> sortBeneficiaryToSignList(List<SPMBeneficiaryToSign> benefList) {
        // Uses the same null-first, case-insensitive name ordering as sortTransferBeneficaryList.
        Collections.sort(benefList, new Comparator<SPMBeneficiaryToSign>() {
            @Override
            public int compare(SPMBeneficiaryToSign beneficiaryModel, SPMBeneficiaryToSign t1) {
                if (beneficiaryModel == null && t1 == null) {
                    return 0;
                }
                if (beneficiaryModel == null) {
                    return -1;
                }
                if (t1 == null) {
                    return 1;
                }
                return beneficiaryModel.getName().toLowerCase().compareTo(t1.getName().toLowerCase());
            }
        });
        return benefList;
    }
}
