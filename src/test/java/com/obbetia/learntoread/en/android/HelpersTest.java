/*
 * Plain JUnit tests with no Robolectric runner. They call TextUtil, Easing, Binding and the Task
 * listener dispatchers directly and check exact worked values. A single TextUtil built with 1 is
 * shared by all the tests, and no test depends on another.
 */
package com.obbetia.learntoread.en.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import app.binding.Binding;
import com.google.android.gms.tasks.Task;
import app.settings.Easing;
import app.settings.TextUtil;
import app.target.Target;
import com.google.android.gms.tasks.g0_2;

// The helpers' rules: TextUtil, Easing, Binding and the task-listener dispatchers.
public class HelpersTest {
	private final TextUtil util = new TextUtil(1);

	@Test
	public void clockAnglesAndTheirRange() {
		// The tolerance is zero, so the hour angle for 3:31:00 is exactly 105, not 105.5. The
		// minute angle for 0:20:30 is 20 × 6 + 30 × 0.1 = 123.
		assertEquals(105f, util.hourAngle(3, 31, 0), 0f);
		assertEquals(123f, util.minuteAngle(0, 20, 30), 0f);
		// Each triple has one value out of range: hour 24, minute 60 or second -1.
		for (int[] bad : new int[][] {{24, 0, 0}, {0, 60, 0}, {0, 0, -1}}) {
			try {
				util.hourAngle(bad[0], bad[1], bad[2]);
				fail("accepted " + bad[0] + ":" + bad[1] + ":" + bad[2]);
			} catch (IllegalArgumentException e) {
				assertEquals("Invalid hours, minutes or seconds value", e.getMessage());
			}
		}
		try {
			util.minuteAngle(0, 60, 0);
			fail("minute 60 accepted");
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void titleCaseKeepsStopWords() {
		// Leading and trailing spaces are dropped. "on" stays lowercase while "the" is
		// capitalised.
		assertEquals("The Cat Sat on The Mat", util.toTitleCase(" the cat sat on the mat "));
		assertEquals("Jump up and down", util.toTitleCase("jump up and down"));
	}

	@Test
	public void hexColours() {
		// 0x80 is 128, so green is 128/255. The alpha comes from the argument.
		Color c = TextUtil.hexToColor("FF8000", 0.5f);
		assertEquals(1f, c.r, 0.001f);
		assertEquals(128 / 255f, c.g, 0.001f);
		assertEquals(0f, c.b, 0.001f);
		assertEquals(0.5f, c.a, 0f);
		// The last byte, 99, does not set alpha here. The colour comes out with alpha 1, as given
		// by the argument.
		assertEquals(new Color(0, 1, 1, 1), util.parseHexColor("00FFFF99", 1f));
	}

	@Test
	public void sizeAndDelayTiers() {
		// Counts map to tiers. For example, 11 gives size 6 and 16 s, returned in nanoseconds as
		// 16,000,000,000.
		int[] counts = {3, 4, 5, 6, 10, 11, 20, 21};
		int[] sizes = {4, 4, 4, 5, 5, 6, 6, 7};
		long[] seconds = {10, 12, 12, 14, 14, 16, 16, 20};
		for (int i = 0; i < counts.length; i++) {
			assertEquals("size for " + counts[i], sizes[i], util.sizeForCount(counts[i]));
			assertEquals("delay for " + counts[i], seconds[i] * 1000000000L, util.delayForCount(counts[i]));
		}
	}

	@Test
	public void easingCurvesAtTheirEnds() {
		Easing easing = new Easing();
		// At t = 0 both curves return the start value b. At t = d both return b + c, here 2 + 10 =
		// 12.
		assertEquals(2f, easing.easeOutCubic(0, 2, 10, 4), 0.0001f);
		assertEquals(12f, easing.easeOutCubic(4, 2, 10, 4), 0.0001f);
		assertEquals(2f, easing.linear(0, 2, 10, 4), 0.0001f);
		assertEquals(12f, easing.linear(4, 2, 10, 4), 0.0001f);
		// halfway the cubic is ahead of the straight line
		assertEquals(7f, easing.easeOutCubic(2, 0, 8, 4), 0.0001f);
		assertEquals(4f, easing.linear(2, 0, 8, 4), 0.0001f);
	}

	static class Box implements Target<String> {
	}

	static class BoxBinding extends Binding<String, Box> {
		@Override
		public boolean accepts(Target<?> target) {
			// Only a Box is accepted, so the anonymous Target<Integer> below is refused.
			return target instanceof Box;
		}
	}

	@Test
	public void bindingAcceptsAndRefuses() throws Exception {
		BoxBinding binding = new BoxBinding();
		Box box = new Box();
		assertTrue(binding.bind(box));
		assertFalse(binding.bind(new Target<Integer>() {
		}));
		// the refused target leaves the earlier binding in place
		assertEquals(box, Start.field(binding, "target"));
	}

	@Test
	public void oggDurationOfAMinuteReadInTwoParts() {
		// the vorbis header gives 44.1 kHz, the last page a minute of samples; the stream hands over 100 bytes a read
		byte[] ogg = ByteBuffer.allocate(200).order(ByteOrder.LITTLE_ENDIAN)
				.put(10, "vorbis".getBytes()).putInt(21, 44100).put(150, "OggS".getBytes()).putInt(156, 60 * 44100).array();
		// The tail of the file is laid out as follows. "vorbis" sits at byte 10 with the rate
		// 44100 at byte 21, and "OggS" sits at byte 150 with the sample count 2,646,000 at byte
		// 156. 2,646,000 / 44100 is 60 s, which is 60000 ms.
		FileHandle file = new FileHandle() {
			@Override
			public long length() {
				return ogg.length;
			}

			@Override
			public InputStream read() {
				return new ByteArrayInputStream(ogg) {
					@Override
					public synchronized int read(byte[] b, int off, int len) {
						// Each read is capped at 100 bytes, so the 200 bytes arrive in two reads
						// and getOggDuration must loop.
						return super.read(b, off, Math.min(len, 100));
					}
				};
			}
		};
		assertEquals(60000.0, util.getOggDuration(file), 0.001);
	}

	@Test
	public void dispatchersDropAClearedListenerBeforeItRuns() {
		List<Runnable> queue = new ArrayList<>();
		List<String> heard = new ArrayList<>();
		Task<Boolean> done = new Task<>(true);
		Task<Boolean> cancelled = new Task<>();

		// a finished task is queued for every complete listener, a cancelled one also for cancel listeners
		done.addOnCompleteListener(queue::add, task -> heard.add("complete " + task.isCanceled()));
		done.addOnCanceledListener(queue::add, () -> heard.add("cancelled"));
		// A finished task queues only the complete listener, which makes one entry.
		assertEquals(1, queue.size());
		g0_2 complete = cancelled.addOnCompleteListener(queue::add, task -> heard.add("complete " + task.isCanceled()));
		g0_2 cancel = cancelled.addOnCanceledListener(queue::add, () -> heard.add("cancelled"));
		// The cancelled task adds one entry for each listener, so the queue holds 1 + 2 = 3.
		assertEquals(3, queue.size());
		queue.remove(0).run();
		assertEquals(List.of("complete false"), heard);

		// cleared after queuing, before the executor runs them: nothing is heard
		complete.c();
		cancel.c();
		queue.forEach(Runnable::run);
		assertEquals(List.of("complete false"), heard);

		// a cleared dispatcher queues nothing more
		complete.b(cancelled);
		cancel.b(cancelled);
		// forEach does not remove entries, so the two left after remove(0) stay, and b adds
		// nothing.
		assertEquals(2, queue.size());
	}
}
