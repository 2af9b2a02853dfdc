/*
 * Unit tests showing that increment and set transformers change any input when built without a
 * condition, and only a matching input when given one.
 */
package org.bitbucket.lp.maven.plugins.svuid.transformers;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TransformerTest {

	@Test
	public void incrementAppliesToAnyValueOrOnlyToTheIfValue() {
		assertEquals(8L, new IncrementTransformer().apply(7L));
		// With a step of 2 and a condition of 7, the input 7 becomes 7 + 2 = 9, while the
		// non-matching 8 yields -1.
		assertEquals(9L, new IncrementTransformer(2, 7L).apply(7L));
		assertEquals(-1L, new IncrementTransformer(2, 7L).apply(8L));
	}

	@Test
	public void setAppliesToAnyValueOrOnlyToTheIfValue() {
		assertEquals(42L, new SetTransformer(42L).apply(7L));
		assertEquals(42L, new SetTransformer(42L, 7L).apply(7L));
		// The non-matching input 8 yields -1 instead of 42.
		assertEquals(-1L, new SetTransformer(42L, 7L).apply(8L));
	}

}
