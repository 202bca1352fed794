package H8

import logger.Logger

/**
 * Logger under its short name: a_2.a.a(format, args) is Logger.log(format, args).
 */
class a_2 {
    object a {
        fun a(format: String, vararg args: Any?) = Logger.log(format, *args)
    }
}
