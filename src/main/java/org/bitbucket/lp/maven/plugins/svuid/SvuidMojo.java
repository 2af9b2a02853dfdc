/*
 * Base for the goals that read or rewrite serialVersionUID declarations in Java sources, which a
 * regular expression matches one line at a time. The scan walks a directory tree for .java files
 * and records, per file, the line number and value of each match. The rewrite streams one file
 * through a Transformer into a temp file, which then replaces the original. Subclasses run the
 * scan first and act only on what it returns.
 */
package org.bitbucket.lp.maven.plugins.svuid;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.LineNumberReader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.FileUtils;
import org.apache.maven.plugin.AbstractMojo;
import org.apache.maven.plugin.MojoExecutionException;
import org.apache.maven.plugins.annotations.Parameter;
import org.bitbucket.lp.maven.plugins.svuid.transformers.Transformer;

/**
 * Any MOJO implement this object that works with the 'serialVersionUID' field
 *
 */
public abstract class SvuidMojo extends AbstractMojo {

	/**
	 * Group 1 is the modifiers up to and including the blanks after '=', group 3 is the number
	 * with its trailing L, and group 4 is the blanks and the semicolon. At least one blank is
	 * needed before static and on each side of '=', and only an uppercase L suffix matches.
	 */
	protected static final Pattern SVUID_PATTERN = Pattern
			.compile("((public|private|protected)?\\p{Blank}+static\\p{Blank}+final\\p{Blank}+long\\p{Blank}+serialVersionUID\\p{Blank}+=\\p{Blank}+)([-]?\\d+L)(\\p{Blank}*;)");

	protected static final String NO_FILE_FOUND_MSG = "No class declaring a serialVersionUID field";

	@Parameter(defaultValue = "${project.basedir}", required = true)
	protected File srcFolder;

	@Parameter(defaultValue = "${session.executionRootDirectory}", required = true)
	protected File executionDir;

	protected static final Map<File, List<SerialVersionUidEntry>> findFilesDeclaringSerialVersionUID(
			final File dirPath) throws MojoExecutionException {
		// Recursive search for files with the java extension; files with no match are left out,
		// and the HashMap gives no particular order.
		@SuppressWarnings("unchecked")
		final Collection<File> files = FileUtils.listFiles(dirPath, new String[] { "java" }, true);
		final Map<File, List<SerialVersionUidEntry>> filesMatching = new HashMap<>();
		for (final File file : files) {
			final List<SerialVersionUidEntry> entries = findSerialVersionUID(file);
			if (!entries.isEmpty()) {
				filesMatching.put(file, entries);
			}
		}
		return filesMatching;
	}

	private static final List<SerialVersionUidEntry> findSerialVersionUID(final File file)
			throws MojoExecutionException {
		final Matcher matcher = SVUID_PATTERN.matcher("");
		LineNumberReader lineReader = null;
		final List<SerialVersionUidEntry> result = new ArrayList<>();
		try {
			lineReader = new LineNumberReader(new FileReader(file));
			String line = null;
			while ((line = lineReader.readLine()) != null) {
				matcher.reset(line);
				if (matcher.find()) {
					String svuidValue = matcher.group(3);
					if (svuidValue.endsWith("L")) {
						svuidValue = svuidValue.substring(0, svuidValue.length() - 1);
					}
					// After readLine, getLineNumber is the 1-based number of the line just read;
					// only the first match on a line is recorded.
					result.add(new SerialVersionUidEntry(lineReader.getLineNumber(), Long.parseLong(svuidValue)));
				}
			}
		} catch (final FileNotFoundException e) {
			throw new MojoExecutionException(e.getMessage(), e);
		} catch (final IOException e) {
			throw new MojoExecutionException(e.getMessage(), e);
		} finally {
			try {
				if (lineReader != null) {
					lineReader.close();
				}
			} catch (final IOException e) {
				throw new MojoExecutionException(e.getMessage(), e);
			}
		}
		return result;
	}

	protected static final void replaceSerialVersionUidFields(final File file, final Transformer transformer)
			throws MojoExecutionException {
		BufferedReader reader = null;
		BufferedWriter writer = null;
		final Matcher matcher = SVUID_PATTERN.matcher("");
		File tmpFile = null;
		boolean written = false;
		try {
			// Output goes to a sibling file with a .svuid suffix, so the original stays intact
			// until the whole file has been written.
			tmpFile = new File(file.toString() + ".svuid");
			reader = new BufferedReader(new FileReader(file));
			writer = new BufferedWriter(new FileWriter(tmpFile));
			String line = null;
			while ((line = reader.readLine()) != null) {
				matcher.reset(line);
				String replacementString = line;
				if (matcher.find()) {
					String stringValue = matcher.group(3);
					if (stringValue.endsWith("L")) {
						stringValue = stringValue.substring(0, stringValue.length() - 1);
					}
					final long newValue = transformer.apply(Long.parseLong(stringValue));
					// A result of -1 from the transformer leaves the line as it was. Otherwise
					// '... serialVersionUID = 3L;' with a result of 4 becomes '...
					// serialVersionUID = 4L;', and $1 and $4 keep the modifiers and spacing.
					if (newValue != -1L) {
						replacementString = line.replaceAll(SVUID_PATTERN.pattern(), "$1" + newValue + "L$4");
					}
				}
				writer.write(replacementString);
				// Every line, the last included, is ended with '\n' whatever the original line
				// ending was.
				writer.write('\n');
			}
			written = true;
		} catch (final FileNotFoundException e) {
			throw new MojoExecutionException(e.getMessage(), e);
		} catch (final IOException e) {
			throw new MojoExecutionException(e.getMessage(), e);
		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
				if (writer != null) {
					writer.close();
				}
				// The writer is closed above, which flushes its buffer, before the temp file is
				// moved over the original; the move happens only when the loop ran to the end.
				if (tmpFile != null && written) {
					Files.move(tmpFile.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
				}
			} catch (final IOException e) {
				throw new MojoExecutionException(e.getMessage(), e);
			}
		}
	}

	protected static final class SerialVersionUidEntry {
		public final int line;
		public final long value;

		public SerialVersionUidEntry(final int line, final long value) {
			this.line = line;
			this.value = value;
		}
	}

	/**
	 * Widest text of each column in the list table; the fields start at 0 and are raised during
	 * the measuring pass.
	 */
	protected static final class SvuidMaxLength {
		public int maxFilenameLength;
		public int maxLineLength;
		public int maxValueLength;
	}

}
