<%@ page contentType="text/html;charset=UTF-8" %><!DOCTYPE html>
<html>
<head><title>Management catchment</title></head>
<body>
<h1>Management catchment</h1>
<pre>${it.json}</pre>
</body>
</html>
