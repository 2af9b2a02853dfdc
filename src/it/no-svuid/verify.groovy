assert new File(basedir, 'build.log').text.contains('[INFO] No class declaring a serialVersionUID field')
