/*
 * Reports the current loader target as a fixed string: getCurrentTarget returns "fabric" without
 * checking anything at runtime.
 */
package architectury_inject_questory_common_fbca6934914d4e468dda8e3c629c4ae4_3cdbc1f91a472dbb14022bbe215d12c9c261522f7be14033fda086ff2cc9e0b4questifycommon0611SNAPSHOTdevjar;

/**
 * This class contains platform-specific methods.
 */
public final class PlatformMethods {
    
    public static String getCurrentTarget() {
        return "fabric";
    }
}
