/*
 * Robolectric tests of DelegatingFlow over a real DataStore of Message kept in a temp file. One
 * test checks that an edit made through collectSnapshot is returned, can't be changed afterwards
 * and is read back by a fresh store. The other checks that an updateData transform returning a
 * plain Message fails and leaves the earlier value stored. Each withStore call opens its own store
 * on the same file, so later reads come from disk.
 */
package app.flow

import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.io.InputStream
import java.io.OutputStream

@RunWith(RobolectricTestRunner::class)
class DelegatingFlowTest {
    /**
     * Reserves a unique name but leaves no file, so the first store starts from defaultValue.
     */
    private val file = File.createTempFile("message", ".pb").apply { delete() }

    private object MessageSerializer : Serializer<Message> {
        override val defaultValue = Message()
        /**
         * Text is stored as raw UTF-8 bytes, so "72.5 kg" round-trips unchanged.
         */
        override suspend fun readFrom(input: InputStream) = Message(input.readBytes().decodeToString())
        override suspend fun writeTo(t: Message, output: OutputStream) = output.write(t.text.encodeToByteArray())
    }

    /**
     * Runs the block with a DataStore on the file, closed afterwards.
     */
    private fun <T> withStore(block: suspend (DataStore<Message>) -> T): T = runBlocking {
        val job = Job()
        val store = DataStoreFactory.create(MessageSerializer, scope = CoroutineScope(Dispatchers.IO + job)) { file }
        try {
            block(store)
        } finally {
            // Waits for the store's scope to end before the next withStore opens the same file;
            // DataStore refuses two active instances on one file.
            job.cancelAndJoin()
        }
    }

    @Test
    fun anEditThroughCollectSnapshotIsStored() {
        val result = withStore { DelegatingFlow(it).collectSnapshot { text = "72.5 kg" } }
        assertEquals("72.5 kg", result.text)
        // The result is a Message.Builder that is frozen after the edit: a later write must throw
        // rather than change it.
        assertThrows(IllegalStateException::class.java) { (result as Message.Builder).text = "later" }
        assertEquals("72.5 kg", withStore { it.data.first().text })
    }

    @Test
    fun aTransformThatReturnsNoBuilderFailsAndStoresNothing() {
        withStore { DelegatingFlow(it).collectSnapshot { text = "before" } }
        assertThrows(ClassCastException::class.java) {
            // Message("after") is not a builder, so the ClassCastException propagates out of
            // runBlocking and the file keeps "before".
            withStore { DelegatingFlow(it).updateData { Message("after") } }
        }
        assertEquals("before", withStore { it.data.first().text })
    }
}
