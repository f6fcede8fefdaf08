/*
 * Exposes a Realtime Database read as LiveData. On becoming active it asks once for the query's
 * current value and publishes the snapshot. On becoming inactive it removes the listener. Each new
 * activation reads again, and a cancelled read leaves the value unchanged.
 */
package com.ae.aesporttv.base

import androidx.lifecycle.LiveData
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener

class VersionCheckingLiveData(ref: DatabaseReference) : LiveData<DataSnapshot>() {

    var query: Query = ref

    private var eventListener: ValueEventListener = object : ValueEventListener{
        override fun onDataChange(snapshot: DataSnapshot) {
            value = snapshot
        }

        override fun onCancelled(error: DatabaseError) {
        }
    }

    override fun onActive() {
        super.onActive()
        query.addListenerForSingleValueEvent(eventListener)

    }

    override fun onInactive() {
        super.onInactive()
        query.removeEventListener(eventListener)

    }
}
