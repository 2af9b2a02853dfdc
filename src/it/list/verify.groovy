def log = new File(basedir, 'build.log').text
assert log =~ /(?m)^\[INFO\] src\/main\/java\/a\/One\.java +4 +-7 *$/
assert log =~ /(?m)^\[INFO\] src\/main\/java\/b\/Two\.java +4 +1 *\n\[INFO\] +7 +22 *$/
