package app.auth

import kotlinx.serialization.KSerializer
import pipeline.result.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Encoder

internal object RefreshSuccessResponseSerializer : GeneratedSerializer<RefreshSuccessResponse> {
    /**
     * Both elements are marked required, so the decoder rejects input missing either key.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.galnemex.mikrotik.data.auth.RefreshSuccessResponse", this, 2)
        .apply {
            addElement("success", false)
            addElement("data", false)
        }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun deserialize(decoder: Decoder): RefreshSuccessResponse {
        val descriptor = descriptor
        val input = decoder.beginStructure(descriptor)
        var success = false
        var data: RefreshData? = null
        // Passed to the constructor so it can check which required fields arrived.
        var flags = 0 // one bit per element that was read
        var notDone = true
        while (notDone) {
            when (val index = input.decodeElementIndex(descriptor)) {
                0 -> {
                    success = input.decodeBooleanElement(descriptor, 0)
                    flags = flags or 0x1
                }

                1 -> {
                    // The previous value is passed back, so a repeated key is decoded with the
                    // earlier result as its starting value.
                    data = input.decodeSerializableElement(descriptor, 1, RefreshDataSerializer, data) as RefreshData
                    flags = flags or 0x2
                }

                -1 -> {
                    notDone = false
                }

                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // The presence bits go to the constructor, which relies on them to tell a missing field
        // from a default.
        return RefreshSuccessResponse(flags, success, data)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(Boolean.serializer(), RefreshDataSerializer)

    override fun serialize(encoder: Encoder, value: RefreshSuccessResponse) {
        val descriptor = descriptor
        val output = encoder.d(descriptor)
        output.w(descriptor, 0, value.success)
        output.L(descriptor, 1, RefreshDataSerializer, value.data)
        output.R(descriptor)
    }
}
