<%@ page contentType="text/html;charset=UTF-8" %><!DOCTYPE html>
<html>
<head><title>Operational catchment actions</title></head>
<body>
<h1>Operational catchment actions</h1>
<pre>${it.json}</pre>
</body>
</html>
