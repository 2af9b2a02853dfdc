/*
 * Prints a table of every serialVersionUID declaration found under the project base directory, one
 * log line per declaration, with each file path shortened against the execution root. A first pass
 * measures the widest path, line number and value so that the header and the rows can be padded
 * into aligned columns. The file name appears only on a file's first row, and later rows get
 * blanks of the same width.
 */
package org.bitbucket.lp.maven.plugins.svuid;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.apache.maven.plugin.MojoExecutionException;
import org.apache.maven.plugin.MojoFailureException;
import org.apache.maven.plugin.logging.Log;
import org.apache.maven.plugins.annotations.LifecyclePhase;
import org.apache.maven.plugins.annotations.Mojo;
import org.apache.maven.plugins.annotations.ResolutionScope;

@Mojo(name = "list", defaultPhase = LifecyclePhase.NONE, requiresOnline = false, requiresDependencyResolution = ResolutionScope.NONE, requiresDirectInvocation = true, threadSafe = false)
public class ListMojo extends SvuidMojo {

	private static final String COLUMN_TITLE_CLASSNAME = "Class";
	private static final String COLUMN_TITLE_LINE = "Line";
	private static final String COLUMN_TITLE_VALUE = "Value";

	/**
	 * Number of blanks placed after the file column and after the line column.
	 */
	private static final int COLUMNS_SPACE_SIZE = 2;

	@Override
	public void execute() throws MojoExecutionException, MojoFailureException {
		final Map<File, List<SvuidMojo.SerialVersionUidEntry>> entries = findFilesDeclaringSerialVersionUID(super.srcFolder);
		final Log log = super.getLog();
		if (entries.isEmpty()) {
			log.info(NO_FILE_FOUND_MSG);
			return;
		}
		final SvuidMaxLength lengths = findAttributesMaxLength(entries, super.executionDir);
		// Widens the line and value columns to at least their titles, so the header padding below
		// is never negative. The file column is not widened; when every path is shorter than
		// 'Class', the negative count appends nothing.
		lengths.maxLineLength = Math.max(lengths.maxLineLength, COLUMN_TITLE_LINE.length());
		lengths.maxValueLength = Math.max(lengths.maxValueLength, COLUMN_TITLE_VALUE.length());
		StringBuilder buffer = new StringBuilder();
		buffer.append(COLUMN_TITLE_CLASSNAME);
		append(buffer, ' ', lengths.maxFilenameLength - COLUMN_TITLE_CLASSNAME.length() + COLUMNS_SPACE_SIZE);
		buffer.append(COLUMN_TITLE_LINE);
		append(buffer, ' ', positiveOrZero(lengths.maxLineLength - COLUMN_TITLE_LINE.length()) + COLUMNS_SPACE_SIZE);
		buffer.append(COLUMN_TITLE_VALUE);
		append(buffer, ' ', positiveOrZero(lengths.maxValueLength - COLUMN_TITLE_VALUE.length()));
		log.info(buffer.toString());
		buffer = new StringBuilder();
		for (final Map.Entry<File, List<SerialVersionUidEntry>> entry : entries.entrySet()) {
			for (int i = 0; i < entry.getValue().size(); i++) {
				if (i == 0) {
					final String filename = shorten(entry.getKey(), super.executionDir);
					buffer.append(filename);
					append(buffer, ' ', lengths.maxFilenameLength - filename.length() + COLUMNS_SPACE_SIZE);
				} else {
					append(buffer, ' ', lengths.maxFilenameLength + COLUMNS_SPACE_SIZE);
				}
				final String entryLine = Integer.toString(entry.getValue().get(i).line);
				final String entryValue = Long.toString(entry.getValue().get(i).value);
				append(buffer, ' ', lengths.maxLineLength - entryLine.length());
				buffer.append(entryLine);
				append(buffer, ' ', COLUMNS_SPACE_SIZE);
				append(buffer, ' ', lengths.maxValueLength - entryValue.length());
				buffer.append(entryValue);
				append(buffer, ' ', COLUMNS_SPACE_SIZE);
				log.info(buffer.toString());
				buffer = new StringBuilder();
			}
		}
		// The buffer is empty here, so this logs one blank line after the table.
		log.info(buffer.toString());
	}

	private static final int positiveOrZero(final int v) {
		if (v < 0) {
			return 0;
		} else {
			return v;
		}
	}

	/**
	 * Appends c n times; a zero or negative n appends nothing.
	 */
	private static final void append(final StringBuilder buffer, final char c, final int n) {
		for (int i = 0; i < n; i++) {
			buffer.append(c);
		}
	}

	private static final SvuidMaxLength findAttributesMaxLength(final Map<File, List<SerialVersionUidEntry>> entries,
			final File executionDir) {
		final SvuidMaxLength result = new SvuidMaxLength();
		for (final Map.Entry<File, List<SerialVersionUidEntry>> entry : entries.entrySet()) {
			final int filenameLength = shorten(entry.getKey(), executionDir).length();
			if (filenameLength > result.maxFilenameLength) {
				result.maxFilenameLength = filenameLength;
			}
			for (final SerialVersionUidEntry svuidEntry : entry.getValue()) {
				final int lineLength = Integer.toString(svuidEntry.line).length();
				final int valueLength = Long.toString(svuidEntry.value).length();
				if (lineLength > result.maxLineLength) {
					result.maxLineLength = lineLength;
				}
				if (valueLength > result.maxValueLength) {
					result.maxValueLength = valueLength;
				}
			}
		}
		return result;
	}

	/**
	 * Strips the execution directory plus a separator from the path, so executionDir /work and
	 * /work/src/A.java give src/A.java. The replace removes every occurrence, and a path outside
	 * that directory is returned whole.
	 */
	private static final String shorten(final File filePath, final File executionDir) {
		return filePath.toString().replace(executionDir.toString() + File.separatorChar, "");
	}

}
