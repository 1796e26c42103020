<%@ page contentType="text/html;charset=UTF-8" %><!DOCTYPE html>
<html>
<head><title>Operational catchment</title></head>
<body>
<h1>Operational catchment</h1>
<pre>${it.json}</pre>
</body>
</html>
