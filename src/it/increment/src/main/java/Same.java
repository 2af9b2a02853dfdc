/**
 * Serializable class holding a nested serializable class, each with its own fixed
 * serialVersionUID.
 */
public class Same implements java.io.Serializable {
	private static final long serialVersionUID = 10L;

	static class Other implements java.io.Serializable {
		private static final long serialVersionUID = 20L;
	}
}
