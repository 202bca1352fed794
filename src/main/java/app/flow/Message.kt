package app.flow

/**
 * A stored value: one text. It is edited through a Builder copy, which is itself a Message and
 * holds still once committed.
 */
open class Message(text: String = "") {
    open val text: String = text

    fun toBuilder(): Builder = Builder(text)

    class Builder(text: String) : Message(text) {
        private var committed = false

        override var text: String = text
            set(value) {
                check(!committed) { "The builder is committed" }
                field = value
            }

        fun commit(): Builder = apply { committed = true }
    }
}
