package XDR;

/**
 * Stand-in for the sign-in SDK's XDR decoding error.
 */
public class XDRException extends Exception {
	public XDRException(String message) {
		super(message);
	}
}
