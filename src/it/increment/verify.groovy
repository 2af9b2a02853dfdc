def source = new File(basedir, 'src/main/java/Same.java').text
assert source.contains('serialVersionUID = 15L;')
assert source.contains('serialVersionUID = 20L;')
