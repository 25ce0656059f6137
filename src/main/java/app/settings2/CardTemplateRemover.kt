/*
 * Removes the card template whose id equals templateId from the set of serialized templates kept
 * in preferences, as the body of a preferences edit. invoke builds a fresh instance through
 * create, which stores the MutablePreferences in preferences, then runs invokeSuspend at once;
 * that method deserializes every stored entry, drops the match and writes the rest back.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.settings2

import androidx.datastore.preferences.core.MutablePreferences
import com.galnemex.mikrotik.data.model.CardTemplate
import com.galnemex.mikrotik.data.model.CardTemplateSerializer
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda as SuspendLambdaBase
import kotlin.throwOnFailure

internal class CardTemplateRemover(
    private val templateId: String,
    completion: Continuation<Any?>?
) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {

    var preferences: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = CardTemplateRemover(templateId, completion as Continuation<Any?>)
        lambda.preferences = value
        return lambda as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val prefs  = p1 as MutablePreferences
        val cont   = p2 as Continuation<Unit>
        val lambda = create(prefs, cont) as CardTemplateRemover
        lambda.invokeSuspend(Result.success(Unit))
        return Unit
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.throwOnFailure()

        val prefs = preferences as MutablePreferences

        val raw            = prefs[PrintKeys.advTemplates] ?: emptySet()
        // Entries that deserialize to null are dropped here, so the write below removes them from
        // storage too.
        val current        = raw.mapNotNull { json -> CardTemplateSerializer.deserialize(json) }
        val filtered       = current.filter { template: CardTemplate -> template.id != templateId }

        // An id with no match rewrites the same templates.
        prefs[PrintKeys.advTemplates] = filtered.map { template -> CardTemplateSerializer.serialize(template) }.toSet()
        return Unit
    }
}
