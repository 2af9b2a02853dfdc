/*
 * Replaces a serialVersionUID with a fixed value, either for any input or only when the input
 * equals a chosen value; otherwise it returns -1, meaning no change applies.
 */
package org.bitbucket.lp.maven.plugins.svuid.transformers;

public class SetTransformer extends Transformer {
	
	private final long newSerialVersionUidValue;
	private final long equalsValue;

	public SetTransformer(long newSerialVersionUidValue) {
		this(newSerialVersionUidValue, -1l);
	}
	
	public SetTransformer(long newSerialVersionUidValue, long equalsValue) {
		this.newSerialVersionUidValue = newSerialVersionUidValue;
		this.equalsValue = equalsValue;
	}
	
	@Override
	public long apply(long oldSerialVersionUidValue) {
		if (this.equalsValue == -1) {
			return newSerialVersionUidValue;
		} else {
			if (oldSerialVersionUidValue == this.equalsValue) {
				return newSerialVersionUidValue;
			} else {
				// The input differs from equalsValue, so with equalsValue 3 an input of 7 gives
				// -1.
				return -1l;
			}
		}
	}

}
