assert new File(basedir, 'src/main/java/Fixed.java').text.contains('serialVersionUID = 99L;')
assert new File(basedir, 'build.log').text.contains("The parameters 'value' for goal")
