/*
 * The kinds of member prompt whose state is read from preferences.
 */
package prompts

enum class PromptType {
    LOGIN_PROMPT
}
