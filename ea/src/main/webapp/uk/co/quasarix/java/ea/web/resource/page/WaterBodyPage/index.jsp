<%@ page contentType="text/html;charset=UTF-8" %><!DOCTYPE html>
<html>
<head><title>Water body</title></head>
<body>
<h1>Water body</h1>
<pre>${it.json}</pre>
<pre>${it.jsonClassification}</pre>
<pre>${it.PADetails}</pre>
</body>
</html>
