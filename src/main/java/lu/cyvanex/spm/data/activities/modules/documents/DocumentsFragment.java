/*
 * Declares the document list view on top of SPMActivityInterface. It displays documents, sorts
 * them by month and opens documents handed over as raw bytes with a file name. It also downloads
 * one by id, builds category filters from an SPMDocumentFilter, and toggles loaders, error views
 * and the paperless option.
 */
package lu.cyvanex.spm.data.activities.modules.documents;

import lu.cyvanex.spm.data.domain.documents.SPMDocumentFilter;
import lu.cyvanex.spm.data.domain.documents.SPMDocuments;
import lu.cyvanex.spm.data.utils.application.activities.SPMActivityInterface;

public interface DocumentsFragment extends SPMActivityInterface {
    void bindView();

    void displayDocuments();

    void openDocument(byte[] content, String fileName);

    void showServerError();

    void showLoaders();

    void hideLoaders();

    void showErrorView();

    void hideErrorView();

    void sortDocumentsByMonth(SPMDocuments documents);

    void notifyDocumentsHasChanged();

    void initCategoriesFilter();

    void getCategoriesFilters(SPMDocumentFilter spmDocumentFilter);

    void downloadDocument(String docId);

    void showOrHidePaperless();
}
