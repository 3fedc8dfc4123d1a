package p.haeg.adnetwork

import org.json.JSONObject

/**
 * Base of the network configs that each read their own section (key) of the config JSON; the
 * subclasses parse the section themselves.
 */
open class JsonConfigBase(json: JSONObject?, key: String?)
