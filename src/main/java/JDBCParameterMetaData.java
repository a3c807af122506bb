/*
 * Turns a statement's parameter metadata into a text report. show first writes equivalent sample
 * code through global.writeCode, then reads the parameter count, reporting that one call's success
 * or failure through JDBCGlobal. For each parameter it reads eight attributes, each in its own
 * try, and appends one line per attribute or a failure line in its place. For two parameters the
 * report has 1 + 2 × 9 = 19 lines.
 */
import java.sql.ParameterMetaData;
import java.sql.SQLException;

/**
 * Reads a statement's ParameterMetaData into labelled lines, in the format of
 * JDBCResults.getColumnResultsMetaData.
 */
public class JDBCParameterMetaData {

	/**
	 * Both are set once in the constructor and read only by show.
	 */
	private ParameterMetaData pmd = null;
	private JDBCGlobal global = null;

	public JDBCParameterMetaData(ParameterMetaData pmd, JDBCGlobal global) {
		this.pmd = pmd;
		this.global = global;
	}

	/**
	 * Returns the parameter count line and, for each parameter, one labelled line per attribute.
	 * Each attribute has its own try, so one the driver does not support adds a failure line while
	 * the rest still print. Null when even the parameter count can't be read.
	 */
	public String show() {
		StringBuffer sb = new StringBuffer();
		int count;

		global.writeCode("// GET PARAMETER META DATA \n"
			+ "int count; \n"
			+ "int ival; \n"
			+ "String sval; \n"
			+ "boolean bval; \n"
			+ " \n"
			+ "try { \n"
			+ "    count = pmd.getParameterCount(); \n"
			+ "    for (int i = 1; i <= count; i++) { \n"
			+ "        ival = pmd.getParameterMode(i); \n"
			+ "        ival = pmd.getParameterType(i); \n"
			+ "        sval = pmd.getParameterTypeName(i); \n"
			+ "        ival = pmd.getPrecision(i); \n"
			+ "        ival = pmd.getScale(i); \n"
			+ "        ival = pmd.isNullable(i); \n"
			+ "        bval = pmd.isSigned(i); \n"
			+ "        sval = pmd.getParameterClassName(i); \n"
			+ "    } \n"
			+ "} catch (Exception e){ \n"
			+ "    System.out.println(e); \n"
			+ "} \n");

		try {
			// A failure here ends the report with null, since without a count there is nothing to
			// loop over. SQLException and other exceptions go to different JDBCGlobal reporters.
			count = pmd.getParameterCount();
			global.doSuccess("getParameterCount()");
		} catch (SQLException seq) {
			global.doFailure("getParameterCount()", seq);
			return null;
		} catch (Exception eg) {
			global.doGeneralFailure("getParameterCount()", eg);
			return null;
		}
		// With a count of 0 the loop does not run, and this line is the whole report.
		sb.append(global.sizeField("Parameter Count", ' ', false, 20) + " " + count + "\n");

		// Parameters are 1-based.
		for (int i = 1; i <= count; i++) {
			// Every label goes through global.sizeField with the same arguments, so all labels
			// share one layout.
			sb.append(global.sizeField("Parameter", ' ', false, 20) + " " + i + "\n");

			try {
				// 0 unknown, 1 IN, 2 INOUT, 4 OUT, as in ParameterMetaData.
				int mode = pmd.getParameterMode(i);
				sb.append(global.sizeField("Parameter Mode", ' ', false, 20) + " " + mode + "\n");
			} catch (Exception e) {
				// Attribute failures go only into the returned text, not through JDBCGlobal, and
				// any Exception is caught the same way, with no separate SQLException case.
				sb.append("getParameterMode() Failed: " + e + "\n");
			}

			try {
				// The java.sql.Types code, for example 12 for VARCHAR or 4 for INTEGER.
				int type = pmd.getParameterType(i);
				sb.append(global.sizeField("Parameter Type", ' ', false, 20) + " " + type + "\n");
			} catch (Exception e) {
				sb.append("getParameterType() Failed: " + e + "\n");
			}

			try {
				String typeName = pmd.getParameterTypeName(i);
				sb.append(global.sizeField("Parameter Type Name", ' ', false, 20) + " " + typeName + "\n");
			} catch (Exception e) {
				sb.append("getParameterTypeName() Failed: " + e + "\n");
			}

			try {
				int precision = pmd.getPrecision(i);
				sb.append(global.sizeField("Precision", ' ', false, 20) + " " + precision + "\n");
			} catch (Exception e) {
				sb.append("getPrecision() Failed: " + e + "\n");
			}

			try {
				int scale = pmd.getScale(i);
				sb.append(global.sizeField("Scale", ' ', false, 20) + " " + scale + "\n");
			} catch (Exception e) {
				sb.append("getScale() Failed: " + e + "\n");
			}

			try {
				// An int, not a boolean: 0 no nulls, 1 nullable, 2 unknown.
				int nullable = pmd.isNullable(i);
				sb.append(global.sizeField("Is Nullable", ' ', false, 20) + " " + nullable + "\n");
			} catch (Exception e) {
				sb.append("isNullable() Failed: " + e + "\n");
			}

			try {
				boolean signed = pmd.isSigned(i);
				sb.append(global.sizeField("Is Signed", ' ', false, 20) + " " + signed + "\n");
			} catch (Exception e) {
				sb.append("isSigned() Failed: " + e + "\n");
			}

			try {
				String className = pmd.getParameterClassName(i);
				sb.append(global.sizeField("Parameter Class Name", ' ', false, 20) + " " + className + "\n");
			} catch (Exception e) {
				sb.append("getParameterClassName() Failed: " + e + "\n");
			}
		}
		// Once the count was read, the result is never null; failed attributes leave their failure
		// lines instead.
		return sb.toString();
	}
}
