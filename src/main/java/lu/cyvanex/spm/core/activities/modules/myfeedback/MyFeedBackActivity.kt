/*
 * Feedback screen with an empty body, so everything it does comes from SingleActivityType.
 */
package lu.cyvanex.spm.core.activities.modules.myfeedback

import lu.cyvanex.spm.core.activities.SingleActivityType

class MyFeedBackActivity : SingleActivityType()
{

}
