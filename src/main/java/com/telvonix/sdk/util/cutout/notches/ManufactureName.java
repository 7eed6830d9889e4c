package com.telvonix.sdk.util.cutout.notches;

import com.telvonix.sdk.util.cutout.phone.Google;
import com.telvonix.sdk.util.cutout.phone.NotchesPhoneBase;
import com.telvonix.sdk.util.cutout.phone.Oppo;
import com.telvonix.sdk.util.cutout.phone.Vivo;

/**
 * Makers with a notch lookup of their own, named as Build.MANUFACTURER upper-cased. None is not
 * yet resolved, Worse an unknown maker.
 */
public enum ManufactureName {
    None,
    Worse,
    Google,
    OPPO,
    VIVO;

    static NotchesPhoneBase instantiatePhone(ManufactureName name) {
        switch (name) {
            case OPPO:
                return new Oppo();
            case VIVO:
                return new Vivo();
            default:
                return new Google();
        }
    }
}
