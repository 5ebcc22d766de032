/*
 * Contract for opening an FAQ page or a titled instructions page.
 */
package help.navigation

interface HelpNavigator {
    fun openFaq(faqUrl: String)

    fun openInstructions(instructionsUrl: String, title: String)
}
