/*
 * Bumps the serialVersionUID literal in every .java file under the project base directory that
 * declares one, and runs only when invoked directly. The shared scan in SvuidMojo finds the files,
 * then each file is rewritten in place through an IncrementTransformer built from the step and the
 * if value.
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
import org.apache.maven.plugins.annotations.Parameter;
import org.apache.maven.plugins.annotations.ResolutionScope;
import org.bitbucket.lp.maven.plugins.svuid.transformers.IncrementTransformer;

@Mojo(name = "increment", defaultPhase = LifecyclePhase.NONE, requiresOnline = false, requiresDependencyResolution = ResolutionScope.NONE, requiresDirectInvocation = true, threadSafe = false)
public class IncrementMojo extends SvuidMojo {

	/**
	 * Step handed to the transformer; it defaults to 1 when the increment property is not set.
	 */
	@Parameter(property = "increment", readonly = true, required = false)
	private Integer increment = Integer.valueOf(1);

	@Parameter(property = "if", readonly = true, required = false)
	private Long equalsValue = Long.valueOf(-1L);

	@Override
	public void execute() throws MojoExecutionException, MojoFailureException {
		final Map<File, List<SvuidMojo.SerialVersionUidEntry>> entries = findFilesDeclaringSerialVersionUID(super.srcFolder);
		final Log log = super.getLog();
		if (entries.isEmpty()) {
			log.info(NO_FILE_FOUND_MSG);
			return;
		}
		// Only the file keys are used here; the rewrite rescans each file line by line, so the
		// recorded entries are not needed.
		for (final Map.Entry<File, List<SerialVersionUidEntry>> entry : entries.entrySet()) {
			final File file = entry.getKey();
			replaceSerialVersionUidFields(file, new IncrementTransformer(increment.intValue(), equalsValue.longValue()));
		}
	}

}
