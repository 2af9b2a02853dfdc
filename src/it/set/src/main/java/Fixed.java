/**
 * Serializable class declaring a negative serialVersionUID of -4.
 */
public class Fixed implements java.io.Serializable {
	private static final long serialVersionUID = -4L;
}
