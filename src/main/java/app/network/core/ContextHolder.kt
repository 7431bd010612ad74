/*
 * Holds one nullable Context in a companion field, shared across all ContextHolder instances.
 */
package app.network.core

import android.content.Context

class ContextHolder {

    interface Callbacks

    companion object {
        @JvmStatic
        var context: Context? = null
    }
}
