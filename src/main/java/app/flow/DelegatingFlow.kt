package app.flow

import androidx.datastore.core.DataStore
import kotlinx.coroutines.flow.Flow

class DelegatingFlow(private val delegate: DataStore<Message>) : DataStore<Message> {
    override suspend fun updateData(transform: suspend (t: Message) -> Message): Message {
        // transform must return a Message.Builder. Any other Message fails the cast, the exception
        // propagates and nothing is stored.
        return delegate.updateData { current ->
            val transformed = transform(current)
            // The transform hands back the mutable builder; commit it and store that same instance.
            (transformed as Message.Builder).commit()
            transformed
        }
    }

    override val data: Flow<Message>
        get() = delegate.data
}
