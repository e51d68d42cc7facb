// Stand-in for the mod loader's event bus (not the real loader): register(handler) keeps each
// @SubscribeEvent method; post(event) calls those whose parameter type the event is.
package cpw.mods.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus
{
	private final List<Object[]> listeners = new CopyOnWriteArrayList<Object[]>();

	public void register(Object handler)
	{
		for (Method method : handler.getClass().getMethods())
		{
			if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterTypes().length == 1
					&& Event.class.isAssignableFrom(method.getParameterTypes()[0]))
			{
				this.listeners.add(new Object[]{handler, method});
			}
		}
	}

	/** Returns true when the event was canceled. */
	public boolean post(Event event)
	{
		for (Object[] listener : this.listeners)
		{
			Method method = (Method) listener[1];
			if (method.getParameterTypes()[0].isInstance(event))
			{
				try
				{
					method.invoke(listener[0], event);
				} catch (InvocationTargetException e)
				{
					throw new RuntimeException("Event handler " + method + " failed", e.getCause());
				} catch (IllegalAccessException e)
				{
					throw new RuntimeException(e);
				}
			}
		}
		return event.isCanceled();
	}
}
