/*
 * Narrows DocumentsFragment by restating several inherited methods and adds only fetchDocuments,
 * which takes an int. The context accessors it restates come from a supertype of
 * DocumentsFragment. openDocument renames its parameters without changing the signature.
 */
package lu.cyvanex.spm.data.activities.modules.documents;

import lu.cyvanex.spm.data.utils.context.SPMContext;

public interface DocumentsFilterFragment extends DocumentsFragment {
    @Override
    void bindView();

    @Override
    void displayDocuments();

    void fetchDocuments(int i);

    @Override
    void openDocument(byte[] bytes, String documentName);

    @Override
    SPMContext getSPMContext();

    @Override
    void setSPMContext(SPMContext spmContext);

    @Override
    void showLoaders();

    @Override
    void hideLoaders();

    @Override
    void showErrorView();

    @Override
    void hideErrorView();

    @Override
    void notifyDocumentsHasChanged();
}
