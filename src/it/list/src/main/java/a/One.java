/*
 * Serializable class in package a that declares a negative serialVersionUID.
 */
package a;

public class One implements java.io.Serializable {
	private static final long serialVersionUID = -7L;
}
