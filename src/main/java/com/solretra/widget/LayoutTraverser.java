/*
 * Walks a view tree depth-first in pre-order: each child goes to the Processor before its own
 * children are visited.
 */
package com.solretra.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * Hands every view below a root, at any depth, to a Processor.
 */
public class LayoutTraverser {

	public interface Processor {
		void process(View view);
	}

	private final Processor mProcessor;

	private LayoutTraverser(Processor processor) {
		mProcessor = processor;
	}

	public static LayoutTraverser build(Processor processor) {
		return new LayoutTraverser(processor);
	}

	public void traverse(ViewGroup root) {
		// The root itself is never processed, only its descendants, and the recursion is as deep
		// as the tree.
		for (int i = 0; i < root.getChildCount(); i++) {
			View child = root.getChildAt(i);
			mProcessor.process(child);
			if (child instanceof ViewGroup) {
				traverse((ViewGroup) child);
			}
		}
	}
}
