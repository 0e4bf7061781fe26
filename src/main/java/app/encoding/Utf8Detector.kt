package app.encoding

import app.buffer.Buffer
import java.io.EOFException

/**
 * Checks up to the first 16 code points of at most 64 bytes for control characters other than whitespace.
 */
fun Buffer.isProbablyUtf8():Boolean{
    try {
        // Reads from a copy, so the buffer's own contents are left unread.
        val location =Buffer()
        copyTo(location, 0L, size().coerceAtMost(64L))
        // Sixteen code points is enough to judge; an empty buffer counts as text.
        for(i in 0 until 16){
            if(location.exhausted())
                break;
            val char = location.readUtf8CodePoint()
            if(Character.isISOControl(char)&&!Character.isWhitespace(char))
                return false
        }
        return true
    }catch (any:EOFException){
        return false
    }
}
