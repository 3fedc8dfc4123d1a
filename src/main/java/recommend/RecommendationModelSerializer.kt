/*
 * Converts RecommendationModel to and from a single string for kotlinx.serialization: deserialize
 * reads one string and wraps it in a model, and serialize writes the string returned by value.i().
 */
package recommend

import com.algolia.search.model.recommend.RecommendationModel
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal class RecommendationModelSerializer : KSerializer<RecommendationModel> {
    /**
     * Reusing the String descriptor makes the model appear as a primitive string in the format,
     * not as a structured object.
     */
    override val descriptor: SerialDescriptor = String.serializer().descriptor

    override fun deserialize(decoder: Decoder): RecommendationModel {
        val model = readModel(decoder)
        return RecommendationModel(model)
    }

    private fun readModel(decoder: Decoder): String =
            when (val model = decoder.decodeString()) {
                RecommendationModel.b() -> RecommendationModel.b()
                RecommendationModel.a() -> RecommendationModel.a()
                else -> model
            }

    override fun serialize(encoder: Encoder, value: RecommendationModel) {
        writeString(encoder, value.i())
    }

    private fun writeString(encoder: Encoder, value: String) {
        encoder.encodeString(value)
    }
}
