package androidmads.library.qrgenearator;

/**
 * Stand-in for the QRGenearator library's QRGContents (the library is not served): the names of the kinds of
 * content a QR code can hold (the app encodes plain text).
 */
public final class QRGContents {

    /**
     * Only TEXT is defined in this stub; the library's Type also names email, phone, SMS, contact
     * and location kinds.
     */
    public static final class Type {

        public static final String TEXT = "TEXT_TYPE";
    }
}
