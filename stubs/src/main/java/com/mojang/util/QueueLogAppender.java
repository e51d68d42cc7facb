// Stand-in for the game's log-to-queue appender (not the real library): once a reader asks for a
// queue, every line the server prints to standard output is also put in that queue;
// getNextLogEvent waits for the next line.
package com.mojang.util;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

public class QueueLogAppender
{
	private static final Map<String, BlockingQueue<String>> QUEUES = new ConcurrentHashMap<String, BlockingQueue<String>>();
	private static boolean installed;

	public static String getNextLogEvent(String queueName)
	{
		BlockingQueue<String> queue = queue(queueName);
		try
		{
			return queue.take();
		} catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
			return null;
		}
	}

	private static synchronized BlockingQueue<String> queue(String queueName)
	{
		if (!installed)
		{
			installed = true;
			final PrintStream console = System.out;
			// Lines reach the queues by wrapping System.out on the first queue request, unlike the
			// real appender, which is a Log4j appender that receives log events through logging
			// configuration rather than printed output.
			System.setOut(new PrintStream(new OutputStream()
			{
				private final ByteArrayOutputStream line = new ByteArrayOutputStream();

				@Override
				public void write(int b)
				{
					write(new byte[]{(byte) b}, 0, 1);
				}

				@Override
				public synchronized void write(byte[] bytes, int offset, int length)
				{
					console.write(bytes, offset, length);
					for (int i = offset; i < offset + length; i++)
					{
						if (bytes[i] == '\n')
						{
							String text = new String(this.line.toByteArray(), StandardCharsets.UTF_8);
							this.line.reset();
							for (BlockingQueue<String> queue : QUEUES.values())
							{
								queue.offer(text + "\n");
							}
						} else if (bytes[i] != '\r')
						{
							this.line.write(bytes[i]);
						}
					}
				}

				@Override
				public void flush()
				{
					console.flush();
				}
			}, true));
		}
		BlockingQueue<String> queue = QUEUES.get(queueName);
		if (queue == null)
		{
			queue = new LinkedBlockingQueue<String>();
			QUEUES.put(queueName, queue);
		}
		return queue;
	}
}
