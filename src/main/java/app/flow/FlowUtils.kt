/*
 * Edits the stored Message through its builder inside one updateData call.
 */
package app.flow

import androidx.datastore.core.DataStore

suspend fun DataStore<Message>.collectSnapshot(
        transform: suspend Message.Builder.() -> Unit
): Message = updateData {
    it.toBuilder().apply { transform() }
}
