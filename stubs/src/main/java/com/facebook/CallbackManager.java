// Stand-in for CallbackManager of the Facebook Login SDK (com.facebook): the handle a screen
// registers its login callback under. The stand-in login (LoginManager) answers on the main
// looper, not through an activity result, so onActivityResult has nothing to handle.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    /** Returns true when the result belonged to a login; the stand-in login starts no activity. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
