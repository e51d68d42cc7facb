/*
 * Signals that a command asked for an argument past the end of its argument array. getMessage
 * builds the text on demand from the quoted command name, the 1-based missing position, and each
 * passed argument preceded by a space.
 */
package veltavel.server;

public class EduExceptionParameterOutOfRange extends Exception {

	private String[] parameters;
	private int missingParameterIndex;
	private String commandName;
	
	public EduExceptionParameterOutOfRange(String commandName, String[] parameters, int missingParameterIndex) {
		this.commandName = commandName;
		this.parameters = parameters;
		this.missingParameterIndex = missingParameterIndex;
	}
	
	@Override
	public String getMessage() {
		String pars = "";
		if (parameters == null || parameters.length == 0) pars = "";
		else for (String par : parameters) pars += " " + par;
		return "Too few passed parameters for command \"" + commandName + "\". Tried to get parameter #" + missingParameterIndex + " and you passed only these parameters: " + pars + ".";
	}
}
