/*
 * Pairs a creative type with a no-argument function that supplies its value.
 */
package p.haeg.adnetwork

internal data class DataEnricherParams(
    val type: CreativeType,
    val function: () -> Any?,
)
