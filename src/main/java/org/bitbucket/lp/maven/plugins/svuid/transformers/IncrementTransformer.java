/*
 * Adds a fixed step to a serialVersionUID, either for any input or only for one matching value;
 * other inputs yield -1.
 */
package org.bitbucket.lp.maven.plugins.svuid.transformers;

public class IncrementTransformer extends Transformer {
	
	private final int increment;
	private final long equalsValue;

	public IncrementTransformer() {
		this(1, -1l);
	}
	
	public IncrementTransformer(int increment, long equalsValue) {
		this.increment = increment;
		this.equalsValue = equalsValue;
	}
	
	@Override
	public long apply(long oldSerialVersionUidValue) {
		// An equalsValue of -1 turns matching off, so with step 1 an input of 5 gives 6.
		if (this.equalsValue == -1) {
			return oldSerialVersionUidValue + increment;
		} else {
			if (oldSerialVersionUidValue == this.equalsValue) {
				return oldSerialVersionUidValue + increment;
			} else {
				return -1l;
			}
		}	
	}

}
