package lu.cyvanex.spm.data.activities.teasers

/**
 * The introduction (teasers) screen as its controllers see it.
 */
interface ActivityMainIntroduction {

	fun showLoaders()

	fun hideLoaders()
}
