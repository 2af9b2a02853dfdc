/*
 * Serializable class in package b whose nested class declares a separate serialVersionUID.
 */
package b;

public class Two implements java.io.Serializable {
	private static final long serialVersionUID = 1L;

	static class Inner implements java.io.Serializable {
		private static final long serialVersionUID = 22L;
	}
}
