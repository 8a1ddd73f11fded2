package com.milevo.SKLEGIONZUS;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game client as Android's launcher does: Main through create, start and resume. With
 * -Drobolectric.logging=stdout the game's and the stand-ins' log lines show as they come; then it
 * prints what the activity shows. Not a test of the suite (its name does not end in Test).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		System.out.println("Starting " + Main.class.getName());
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		Main main = Robolectric.buildActivity(Main.class, launch).create().start().resume().visible().get();
		System.out.println(main.getClass().getName() + " shows:");
		// Prints only the tree under the content view, not the window decor around it.
		print(main.findViewById(android.R.id.content), "  ");
	}

	/**
	 * Prints the view, then its children depth first, each level two spaces deeper, each with its
	 * width and height.
	 */
	private static void print(View view, String indent) {
		System.out.println(indent + view.getClass().getName() + " " + view.getWidth() + "x" + view.getHeight());
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i), indent + "  ");
			}
		}
	}
}
