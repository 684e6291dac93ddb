/*
 * Screen listing the beneficiaries that are not marked for signature, grouped under first-letter
 * headers with an alphabet track and a fast-scroll bar. onCreateView binds the views and copies
 * the unmarked beneficiaries out of the shared signature model. onResume then builds the sectioned
 * item list, attaches a new BeneficiarySignListAdapter with status dots hidden, and sets up the
 * alphabet track and QuickScroll. Because onCreateView runs before onResume, the filtered list is
 * set by the time it is displayed.
 */
package lu.cyvanex.spm.core.activities.modules.transfer.signature.smartphone;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.core.view.ViewCompat;

import com.andraskindler.quickscroll.QuickScroll;

import java.util.ArrayList;
import java.util.List;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.activities.modules.transfer.signature.adapters.BeneficiarySignListAdapter;
import lu.cyvanex.spm.core.utils.UI.SPMAlphabetTrack;
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment;
import lu.cyvanex.spm.data.activities.modules.transfer.signature.smartphone.BeneficiariesToDeleteFragment;
import lu.cyvanex.spm.data.domain.transfer.beneficiary.SPMBeneficiaryToSign;
import lu.cyvanex.spm.data.domain.transfer.beneficiary.SPMSectionBeneficiary;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.utils.lists.SPMListItem;

public class BeneficiariesToDeleteFragmentImpl extends SPMFragment implements BeneficiariesToDeleteFragment {

  private List<SPMBeneficiaryToSign> mDeleteBeneficiaryList;
  private View mView;
  ListView mBeneficiariesToDeleteListView;
  QuickScroll mQuickScroll;

  /**
   * Public setter, but any list set here before onCreateView is overwritten by
   * initBeneficiariesLists.
   */
  public void setDeleteBeneficiaryList(List<SPMBeneficiaryToSign> beneficiaryList) {
    mDeleteBeneficiaryList = beneficiaryList;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    mView = inflater.inflate(R.layout.beneficiaries_to_delete, container, false);
    mBeneficiariesToDeleteListView = mView.findViewById(R.id.beneficiaries_to_delete_list);
    mQuickScroll = mView.findViewById(R.id.quickscroll_beneficiaries);
    initBeneficiariesLists();
    ViewCompat.setNestedScrollingEnabled(mBeneficiariesToDeleteListView, true);
    return mView;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs on every resume, rebuilding the sectioned items and a new adapter from the list that
    // was filtered in onCreateView.
    displayBeneficiariesToDeleteList();
  }

  private void initBeneficiariesLists() {
    // Reads from the app-wide model singleton; deleteList holds the same beneficiary objects, not
    // copies.
    List<SPMBeneficiaryToSign> list = SPMMainModelBusLine.Companion.getInstance()
        .getSignatureModel().getBeneficiaryToSignList().getListToSign().getBeneficiaryToSignList();

    List<SPMBeneficiaryToSign> deleteList = new ArrayList<>();
    for (SPMBeneficiaryToSign b : list) {
      // Keeps only beneficiaries not marked to sign, the complement of what the validate screen
      // shows from the same source list.
      if (!b.isToSign()) {
        deleteList.add(b);
      }
    }
    setDeleteBeneficiaryList(deleteList);
  }

  private void displayBeneficiariesToDeleteList() {
    List<String> sectionList = new ArrayList<>();
    List<SPMListItem> beneficiaryListItems = new ArrayList<>();
    for (SPMBeneficiaryToSign beneficiary : mDeleteBeneficiaryList) {
      // An empty name makes substring throw StringIndexOutOfBoundsException.
      String beneficiaryFirstLetter =
          beneficiary.getName().substring(0, 1).toUpperCase();
      // A header is added only the first time a letter appears, so the input must already be
      // ordered by first letter. Example: the names Anna, Bob, Alex give A, Anna, B, Bob, Alex,
      // which places Alex under B.
      if (!sectionList.contains(beneficiaryFirstLetter)) {
        sectionList.add(beneficiaryFirstLetter);
        SPMSectionBeneficiary sectionBeneficiary = new SPMSectionBeneficiary();
        sectionBeneficiary.setName(beneficiaryFirstLetter);
        beneficiaryListItems.add(sectionBeneficiary);
      }
      beneficiaryListItems.add(beneficiary);
    }
    BeneficiarySignListAdapter adapter = new BeneficiarySignListAdapter(getActivity(), beneficiaryListItems, false);
    mBeneficiariesToDeleteListView.setAdapter(adapter);
    // Posted, so the alphabet track and fast-scroll setup run on the UI thread after the adapter
    // is set, once the current message has finished.
    mBeneficiariesToDeleteListView.post(() -> {
      SPMAlphabetTrack.createAlphabetTrack(mView,
          getSPMContextImpl().getContextSingleton().getContext(),
          mView.findViewById(R.id.alphabeticalSignature));
      mQuickScroll.setVisibility(View.VISIBLE);
      mQuickScroll.init(0, mBeneficiariesToDeleteListView, adapter,
          0);
      mQuickScroll.setFixedSize(1);
      mQuickScroll.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 48);
      mQuickScroll.setPopupColor(QuickScroll.GREY_LIGHT, QuickScroll.GREY_LIGHT, 1, Color.WHITE, 1);
    });
  }

}
