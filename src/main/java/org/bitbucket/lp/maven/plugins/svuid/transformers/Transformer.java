package org.bitbucket.lp.maven.plugins.svuid.transformers;

/**
 * A result of -1 cannot mean a real serialVersionUID; it always means "does not apply".
 */
public abstract class Transformer {

	/**
	 * Apply the transformation to an input serialVersionUID.
	 * This must either return a new serialVersionUID or -1
	 * If -1 is returned, it means the transformation does not apply.
	 * @param oldSerialVersionUidValue the current serialVersionUID
	 * @return the new serialVersionUID or -1 (if the transformation does not apply)
	 */
	public abstract long apply(long oldSerialVersionUidValue);
}
