// Stand-in for Google Fit (com.google.android.gms.fitness), not the real library: the data types (and read/write access) the app asks Google Sign-In to grant, as the Google Fit scopes they imply.
package com.google.android.gms.fitness

import android.os.Bundle
import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension
import com.google.android.gms.common.api.Scope
import com.google.android.gms.fitness.data.DataType

class FitnessOptions private constructor(private val access: Set<Pair<DataType, Int>>) : GoogleSignInOptionsExtension {
    override fun getExtensionType(): Int = GoogleSignInOptionsExtension.FITNESS

    override fun toBundle(): Bundle = Bundle()

    override fun getImpliedScopes(): List<Scope> =
        access.map { (type, mode) -> type.scope(mode == ACCESS_WRITE) }.distinctBy { it.scopeUri }

    class Builder internal constructor() {
        private val access = LinkedHashSet<Pair<DataType, Int>>()

        /** accessType is ACCESS_READ or ACCESS_WRITE. */
        fun addDataType(dataType: DataType, accessType: Int): Builder = apply {
            require(accessType == ACCESS_READ || accessType == ACCESS_WRITE) { "Invalid access type" }
            access.add(dataType to accessType)
        }

        fun build(): FitnessOptions = FitnessOptions(access.toSet())
    }

    companion object {
        const val ACCESS_READ = 0
        const val ACCESS_WRITE = 1

        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
