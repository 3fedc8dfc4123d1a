/*
 * Holds a reward's name and a url that may be null.
 */
package app.reward

data class MeReward(val name: String, val url: String?)
