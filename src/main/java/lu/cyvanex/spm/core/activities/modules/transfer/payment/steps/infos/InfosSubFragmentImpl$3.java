/*
 * Runnable that moves the cursor of the fragment's amountSmartphone field to the end of its
 * current text.
 */
package lu.cyvanex.spm.core.activities.modules.transfer.payment.steps.infos;

class InfosSubFragmentImpl$3 implements Runnable {
  final InfosSubFragmentImpl infosSubFragmentImpl;
  
  InfosSubFragmentImpl$3(InfosSubFragmentImpl infosSubFragmentImpl) {
    this.infosSubFragmentImpl = infosSubFragmentImpl;
  }
  
  @Override
  public void run() {
    // For text "12.50" this places the cursor at 5.
    this.infosSubFragmentImpl.amountSmartphone.setSelection(this.infosSubFragmentImpl.amountSmartphone.getText().length());
  }
}
